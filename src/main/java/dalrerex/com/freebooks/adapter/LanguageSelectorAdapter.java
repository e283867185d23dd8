/*
 * Binds a list of Language entries to RecyclerView rows built from the row_language layout,
 * showing each entry's name. The adapter keeps the hosting activity for two jobs: inflating rows,
 * and handling taps. A tap on any row clears the activity's fragments and then recreates the
 * activity. update swaps the backing list and redraws every row.
 */
package dalrerex.com.freebooks.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.model.Language;

import java.util.ArrayList;

public class LanguageSelectorAdapter extends RecyclerView.Adapter<LanguageSelectorAdapter.ViewHolder> {

    private final String TAG = "LanguageSelectorAdapter";
    private AppCompatActivity activity = null;
    private ArrayList<Language> languages;

    public LanguageSelectorAdapter(AppCompatActivity activity, ArrayList<Language> languages){
        this.activity = activity;
        this.languages = languages;
    }

    /**
     * Stores the given list reference instead of copying it. notifyDataSetChanged is called
     * because no per-item change information exists, so every row is rebound.
     */
    public void update(ArrayList<Language> languages) {
        this.languages = languages;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleLanguage;

        ViewHolder(View view){
            super(view);

            titleLanguage = view.findViewById(R.id.title_language);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each fragment the support manager holds gets its own remove transaction, and all of
            // them are committed before recreate() rebuilds the activity.
            for(Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
            activity.recreate();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.row_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Language language = languages.get(position);
        holder.titleLanguage.setText(language.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows. onBindViewHolder needs
        // no null guard of its own, because it is only called for positions below this count.
        return this.languages != null ? this.languages.size() : 0;
    }
}
