/*
 * Shows the privacy text from its layout and closes on the back control. Unlike the photo and
 * player screens, it leaves the title bar, orientation and window flags at their defaults.
 */
package galvitra.videocompressor.fastcompressvideo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the app's privacy statement from R.string.privacy_policy, with a back control.
 */
public class ROITA_PrivacyPolicy extends AppCompatActivity {

    ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roita_activity_privacy_policy);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
