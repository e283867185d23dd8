package dalrerex.com.freebooks.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dalrerex.com.freebooks.R;

/**
 * Screen that only inflates its layout; no state, arguments or listeners are handled here.
 */
public class ActivityOLCategoryDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olcategory_details);
    }
}
