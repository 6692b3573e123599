// Stand-in for PickerView's NumericWheelAdapter (com.bigkoo.pickerview.adapter, called by the app under
// its obfuscated name i.e.a.a.b); no registry here serves the library. A WheelView's choices are the
// whole numbers from min to max.
package i.e.a.a;

import com.contrarywind.adapter.WheelAdapter;

public class b implements WheelAdapter<Integer> {

    private final int min;
    private final int max;

    public b(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? min + index : 0;
    }

    @Override
    public int indexOf(Integer o) {
        return o == null || o < min || o > max ? -1 : o - min;
    }
}
