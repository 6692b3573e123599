/*
 * Binds the detail scroll layout. inflate builds R.layout.detail_scroll without a parent, finds
 * the input, two images, two ByRecyclerView lists, the seek bar, the chronometer, the title bar
 * and a text view by id, and passes them with the NestedScrollView root to the constructor. The
 * fields are public and final, so after one inflate call callers read the views straight from the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.hjq.bar.TitleBar;
import com.welrelor.solriro.R;

import me.jingbin.library.ByRecyclerView;

public final class DetailScrollBinding {

    public final ImageView imageFirst, imageSecond;

    public final AppCompatEditText inputField;

    public final NestedScrollView scrollView;

    public final com.hjq.bar.TitleBar titleBar;

    public final me.jingbin.library.ByRecyclerView recyclerFirst, recyclerSecond;

    public final android.widget.Chronometer chronometer;

    public final android.widget.SeekBar seekBar;


    public final TextView textView;

    /**
     * Parameters map by position under different names: ivIconLeft and ivIconRight fill imageFirst
     * and imageSecond, and listLeft and listMiddle fill recyclerFirst and recyclerSecond. slider
     * becomes seekBar, timer becomes chronometer and tvPayInfo becomes textView.
     */
    public DetailScrollBinding(
            NestedScrollView rootView,
            AppCompatEditText etCheckedPortion,
            ImageView ivIconLeft,
            ImageView ivIconRight,
            ByRecyclerView listLeft,
            ByRecyclerView listMiddle,
            SeekBar slider,
            Chronometer timer,
            TitleBar titleBar,
            TextView tvPayInfo,
            TextView tvDiscountInfo,
            TextView tvServiceFee,
            TextView tvBillNumber
    ) {
        this.scrollView = rootView;
        this.inputField = etCheckedPortion;
        this.imageFirst = ivIconLeft;
        this.imageSecond = ivIconRight;
        this.recyclerFirst = listLeft;
        this.recyclerSecond = listMiddle;
        this.titleBar = titleBar;
        this.textView = tvPayInfo;
        this.seekBar = slider;
        this.chronometer = timer;
    }

    public static DetailScrollBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.detail_scroll, null, false);
        // Ten views are looked up; the three trailing arguments, the discount, fee and bill text
        // views, are passed as null rather than found by id.
        return new DetailScrollBinding(
                (NestedScrollView) root,
                (AppCompatEditText) root.findViewById(R.id.input_field),
                (ImageView) root.findViewById(R.id.image_first),
                (ImageView) root.findViewById(R.id.image_second),
                (ByRecyclerView) root.findViewById(R.id.recycler_first),
                (ByRecyclerView) root.findViewById(R.id.recycler_second),
                (SeekBar) root.findViewById(R.id.seek_bar),
                (Chronometer) root.findViewById(R.id.chronometer),
                (TitleBar) root.findViewById(R.id.title_bar),
                (TextView) root.findViewById(R.id.text_view),
                null, null, null);
    }
}
