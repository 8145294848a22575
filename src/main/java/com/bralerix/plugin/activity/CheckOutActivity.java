package com.bralerix.plugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.broken.hearts.gravity.R;

/**
 * Checkout before the theme goes to a keyboard in state 4: shows what applying will do (with the
 * WhatsApp and Telegram extras) and answers its caller OK with those extras on Continue; Cancel or
 * Back answers canceled.
 */
public final class CheckOutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_activity);
        // Both flags are false when the caller leaves them out.
        boolean wa = getIntent().getBooleanExtra("wa_specific_theme", false);
        boolean tg = getIntent().getBooleanExtra("tg_specific_theme", false);
        StringBuilder text = new StringBuilder(getString(R.string.checkout_title));
        if (wa) text.append('\n').append(getString(R.string.checkout_whatsapp));
        if (tg) text.append('\n').append(getString(R.string.checkout_telegram));
        ((TextView) findViewById(R.id.checkoutTV)).setText(text);
        findViewById(R.id.okTV).setOnClickListener(v -> {
            // The request's keys are echoed back, so the caller reads the answer with the keys it
            // sent.
            setResult(RESULT_OK, new Intent().putExtra("wa_specific_theme", wa).putExtra("tg_specific_theme", tg));
            finish();
        });
        // Finishing without setResult answers RESULT_CANCELED, the same as Back.
        findViewById(R.id.cancelTV).setOnClickListener(v -> finish());
    }
}
