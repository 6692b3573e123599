// Stand-in for FlowLayout's tag adapter (com.zhy.view.flowlayout.TagAdapter), which no registry here
// serves. Some of the app's adapters extend it by this name and override getView; others extend the
// same adapter under its obfuscated name i.r.a.a.a and override a, so this one passes a to getView.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> extends i.r.a.a.a<T> {

    public TagAdapter(List<T> datas) {
        super(datas);
    }

    public TagAdapter(T[] datas) {
        super(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    @Override
    public final View a(FlowLayout parent, int position, T t) {
        return getView(parent, position, t);
    }
}
