package com.fsecure.ms.ui;

import android.app.Activity;

/**
 * The app's launcher screen.
 */
public class PasswordVerificationActivity extends Activity {
}
