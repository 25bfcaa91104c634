package com.app.zapp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.Base.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * Plays the delivery animation over the address passed as "PASSED_MODEL", then closes after 2.5 s
 * or on a tap. With TYPE_FLOW "STAY" the caller has already put the home screen in place, so
 * closing just returns to it.
 */
public class DeliveryAnimActivity extends BaseActivity {
    /**
     * Bound to the main thread's Looper, since it is created with the activity.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_anim);
        AddressModel address = (AddressModel) getIntent().getSerializableExtra("PASSED_MODEL");
        TextView addressText = findViewById(R.id.delivery_anim_address);
        if (address != null) {
            addressText.setText(getString(R.string.deliver_to_capital) + "\n" + address.getAddress());
        }
        ImageView animation = findViewById(R.id.delivery_anim_image);
        Glide.with(this).asGif().load(R.raw.zappman_delivered).into(animation);
        animation.setOnClickListener(v -> close());
        // 2500 ms. The timeout and a tap both go through close().
        handler.postDelayed(this::close, 2500);
    }

    public final void close() {
        // Dropping the pending timeout and checking isFinishing stop a tap plus the timer from
        // finishing twice.
        handler.removeCallbacksAndMessages(null);
        if (!isFinishing()) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the delayed close so no callback that holds this activity runs after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
