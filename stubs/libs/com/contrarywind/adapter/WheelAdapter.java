// Stand-in for WheelView's adapter (com.contrarywind.adapter.WheelAdapter), which no registry here
// serves: the choices a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
