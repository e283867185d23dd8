/*
 * Shows a dialog that holds a vertical list of languages. newInstance builds the fragment with an
 * empty argument bundle. onCreateView inflates the dialog layout. onViewCreated then finds its
 * RecyclerView and wires it to a LanguageSelectorAdapter and a linear layout manager, so the
 * layout must contain a view with id recyclerView.
 */
package dalrerex.com.freebooks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.LanguageSelectorAdapter;
import dalrerex.com.freebooks.model.Language;

import java.util.ArrayList;

public class LanguageListFragment extends DialogFragment {

    public LanguageListFragment() {
    }

    /**
     * Attaches an empty Bundle, so getArguments returns non-null even though nothing is stored in
     * it yet.
     */
    public static LanguageListFragment newInstance() {
        LanguageListFragment fragment = new LanguageListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_list, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ArrayList<Language> languageArray = new ArrayList<>();
        // The adapter is built over the new, empty list and the host activity cast to
        // AppCompatActivity, so the host must be an AppCompatActivity or the cast throws
        // ClassCastException.
        LanguageSelectorAdapter languageSelectorAdapter = new LanguageSelectorAdapter((AppCompatActivity) getActivity(), languageArray);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(languageSelectorAdapter);


    }

}
