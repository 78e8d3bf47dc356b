/*
 * Same labelled detail page as its parent, under its own class.
 */
package app.negar.com.negar;

public class Fragment_Detail_8_2 extends Fragment_Detail_1_1 {

    public static Fragment_Detail_8_2 newInstance(String label) {
        return withLabel(new Fragment_Detail_8_2(), label);
    }
}
