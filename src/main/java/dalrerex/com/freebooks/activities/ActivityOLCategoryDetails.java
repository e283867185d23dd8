/*
 * Shows a screen with a back-arrow toolbar and a tab strip linked to a view pager whose pages come
 * from AdapterOLCategoryViewPager, so the tabs take their titles and count from that adapter.
 */
package dalrerex.com.freebooks.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterOLCategoryViewPager;

/**
 * Open Library subjects, one tab each, every tab holding that subject's book list.
 */
public class ActivityOLCategoryDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olcategory_details);

        Toolbar mToolbar = findViewById(R.id.activity_ol_category_details_toolar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow does the same as the system back button.
                ActivityOLCategoryDetails.this.onBackPressed();
            }
        });

        ViewPager mViewPager = findViewById(R.id.category_view_pager);
        // The adapter must be set before the tab layout is linked, since setupWithViewPager builds
        // its tabs from the pager's current adapter.
        mViewPager.setAdapter(new AdapterOLCategoryViewPager(this));
        ((TabLayout) findViewById(R.id.activity_ol_category_details_layout)).setupWithViewPager(mViewPager);
    }
}
