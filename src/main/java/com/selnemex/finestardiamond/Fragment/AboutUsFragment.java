/*
 * Fragment that inflates the About Us layout and puts a custom title view, reading the About Us
 * string, into the host activity's support action bar. onCreateView sets up the action bar before
 * looking up the text view. The casts need the host to be an AppCompatActivity that has a support
 * action bar.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.finestardiamond.R;

public class AboutUsFragment extends Fragment {
    private TextView txtAboutUs;

    private View rootView;

    /**
     * Inflates actionbar_fragment with no parent, sets its title and installs it as the custom
     * view. The custom-display flag is turned on first so that the installed view is actually
     * shown.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = customView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.About_Us));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);
    }

    @Override
    public void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        ActionBar();
        FindViewById();
        return rootView;
    }

    void FindViewById() {
        txtAboutUs = rootView.findViewById(R.id.txtAboutUs);
    }
}
