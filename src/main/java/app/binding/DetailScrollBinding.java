package app.binding;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.hjq.bar.TitleBar;

import me.jingbin.library.ByRecyclerView;

/**
 * Detail screen binding. Fields are final and assigned once in the constructor.
 */
public final class DetailScrollBinding {

    public final ImageView imageFirst, imageSecond;

    public final AppCompatEditText inputField;

    public final NestedScrollView scrollView;

    public final com.hjq.bar.TitleBar titleBar;

    public final me.jingbin.library.ByRecyclerView recyclerFirst, recyclerSecond;

    public final android.widget.Chronometer chronometer;

    public final android.widget.SeekBar seekBar;


    public final TextView textView;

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
        // scrollView is the root view passed in.
        this.scrollView = rootView;
        this.inputField = etCheckedPortion;
        this.imageFirst = ivIconLeft;
        this.imageSecond = ivIconRight;
        // recyclerFirst takes listLeft and recyclerSecond takes listMiddle.
        this.recyclerFirst = listLeft;
        this.recyclerSecond = listMiddle;
        this.titleBar = titleBar;
        // textView holds tvPayInfo, the first of the four TextView arguments.
        this.textView = tvPayInfo;
        this.seekBar = slider;
        this.chronometer = timer;
    }

}
