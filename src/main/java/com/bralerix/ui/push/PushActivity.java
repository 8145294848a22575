package com.bralerix.ui.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import app.ui.binding.PushActivityBinding;

/**
 * Shows a pushed item (name, description, icon, screenshot, package, as JSON in the "data" extra);
 * the CTA opens the store page of the package and close finishes.
 */
public final class PushActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushActivityBinding binding = PushActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        JSONObject item;
        try {
            item = new JSONObject(getIntent().getStringExtra("data"));
        } catch (Exception e) {
            finish();
            return;
        }
        binding.nameTV.setText(item.optString("name"));
        binding.description.setText(item.optString("description"));
        Glide.with(this).load(item.optString("icon")).into(binding.iconIV);
        Glide.with(this).load(item.optString("screenshot")).into(binding.screenshotIV);
        String packageName = item.optString("package");
        binding.ctaLayout.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))));
        binding.closeIV.setOnClickListener(v -> finish());
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Activity activity, String data) {
            activity.startActivity(new Intent(activity, PushActivity.class).putExtra("data", data));
        }
    }
}
