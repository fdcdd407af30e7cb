/*
 * Shows a dialog that displays a version name and a description and cannot be dismissed by the
 * user, and that swaps its update button for a progress bar once the button is tapped. Both
 * constructors build the views through initLayout, so the views exist before setProgress can be
 * called. The click handler reveals the bar and calls the ClickUpdate callback, and the caller
 * then reports progress through setProgress on that same bar.
 */
package com.evmeno.stars.view.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmeno.stars.R;

public class VersionUpdateDialog extends Dialog {
    private ClickUpdate clickUpdate;
    private NumberProgressBar numberProgressBar;
    private Button updateBtn;

    public VersionUpdateDialog(Context context,String versionName, String description,ClickUpdate clickUpdate) {
        super(context, R.style.Custom_Progress);
        this.clickUpdate = clickUpdate;
        initLayout(versionName,description);
    }


    public VersionUpdateDialog(Context context, int themeResId,String versionName,String description,ClickUpdate clickUpdate) {
        super(context, R.style.Custom_Progress);
        this.clickUpdate = clickUpdate;
        initLayout(versionName,description);
    }

    private TextView versionTv;
    private TextView contentTv;

    private void initLayout(String versionName, String description) {
        setContentView(R.layout.dialog_update);
        // Clears the window background so only the layout's own drawing shows, not the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.numberProgressBar = findViewById(R.id.number_progress);
        this.updateBtn = findViewById(R.id.updateBtn);
        this.versionTv = findViewById(R.id.versionTv);
        contentTv = findViewById(R.id.contentTv);
        versionTv.setText("V"+versionName);
        contentTv.setText(description);
        this.setCanceledOnTouchOutside(false);
        // The bar is shown before the callback starts any work, and the button is removed
        // afterwards so it cannot be tapped a second time.
        updateBtn.setOnClickListener(view -> {
            numberProgressBar.setVisibility(View.VISIBLE);
            clickUpdate.onclick();
            updateBtn.setVisibility(View.GONE);
        });
        this.setCancelable(false);
    }

    public interface ClickUpdate{
        public void onclick();
    }

    public void setProgress(long progress){
        this.numberProgressBar.setProgress(progress);
    }
}
