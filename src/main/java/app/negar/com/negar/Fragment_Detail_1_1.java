package app.negar.com.negar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A detail page that shows the label it was made with. The other Fragment_Detail_N_M pages are
 * this page under their own names.
 */
public class Fragment_Detail_1_1 extends Fragment {

    static final String LABEL = "label";

    public static Fragment_Detail_1_1 newInstance(String label) {
        return withLabel(new Fragment_Detail_1_1(), label);
    }

    static <T extends Fragment> T withLabel(T fragment, String label) {
        Bundle args = new Bundle();
        args.putString(LABEL, label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_detail, container, false);
        ((TextView) layout.findViewById(R.id.label)).setText(getArguments().getString(LABEL));
        return layout;
    }
}
