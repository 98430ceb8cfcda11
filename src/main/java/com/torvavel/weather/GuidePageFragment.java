/*
 * Builds a guide page whose label, text and image are kept in its arguments bundle rather than in
 * fields. onCreateView inflates the page layout and reads the three values back from that bundle
 * into its label, text and image views.
 */
package com.torvavel.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norletro.forecast.R;

/**
 * One page of the widget guide; the item travels in the arguments so a recreated page keeps it.
 */
public class GuidePageFragment extends Fragment {

    /**
     * The keys written here must match those read in onCreateView. textRes and imageRes are
     * resource ids, not text, so they are stored with putInt.
     */
    public static GuidePageFragment newInstance(String label, int textRes, int imageRes) {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putInt("text", textRes);
        args.putInt("image", imageRes);
        GuidePageFragment fragment = new GuidePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        // requireArguments throws IllegalStateException if the fragment was made without
        // newInstance and so has no bundle.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.guide_label)).setText(args.getString("label"));
        ((TextView) view.findViewById(R.id.guide_text)).setText(args.getInt("text"));
        ((ImageView) view.findViewById(R.id.guide_image)).setImageResource(args.getInt("image"));
        return view;
    }
}
