package com.syvevex.photoeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.InputStream;

/**
 * The launcher: picks a photo with the system picker, makes it Constant.image and opens
 * ComfirmImageActivity.
 */
public class MainActivity extends Activity {
	static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Button button_Choose = (Button) findViewById(R.id.choose_btn);
		button_Choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) {
			return;
		}
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// A file that is not an image decodes to null and opens nothing.
			if (bitmap != null) {
				Constant.image = bitmap;
				startActivity(new Intent(this, ComfirmImageActivity.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
