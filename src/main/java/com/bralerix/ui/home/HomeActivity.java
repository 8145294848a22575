package com.bralerix.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import app.keyboard.ui.KeyboardPreviewFragment;
import app.moreapps.MoreAppsFragment;
import app.ui.ExitDialogFragment;
import app.ui.binding.HomeActivityBinding;
import app.wallpaper.feed.WallpaperFeedFragment;
import privacy.PrivacyDialog;

/**
 * The tabs in a pager, switched by their icons; only the current tab is resumed, which tells it
 * that it is shown. Back asks before leaving.
 */
public final class HomeActivity extends AppCompatActivity {
    private HomeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The tabs in icon order: keyboard preview, wallpapers, more themes.
        List<Fragment> pages = Arrays.asList(new KeyboardPreviewFragment(), new WallpaperFeedFragment(), new MoreAppsFragment());
        // Same order and length as pages; tab i opens page i.
        ImageView[] tabs = {binding.keyboardPreviewIV, binding.wallpaperIV, binding.moreAppsIV};
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // With the limit at the tab count, every page stays alive and keeps its state while
        // switching.
        binding.viewPager.setOffscreenPageLimit(tabs.length);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps exactly one icon selected, the one of the shown page.
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setSelected(i == position);
                }
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(v -> binding.viewPager.setCurrentItem(page));
        }
        // The pager starts at page 0 without calling onPageSelected, so the first icon is selected
        // here.
        tabs[0].setSelected(true);
        binding.keyboardMoreIV.setVisibility(View.GONE);

        // Only on a fresh start, so recreation does not show the privacy dialog again.
        if (savedInstanceState == null) {
            PrivacyDialog.showDialog(this, null);
        }
    }

    @Override
    public void onBackPressed() {
        new ExitDialogFragment().showSafely(getSupportFragmentManager(), "exit");
    }
}
