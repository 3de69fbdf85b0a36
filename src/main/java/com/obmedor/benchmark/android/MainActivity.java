/*
 * Declares an empty activity that the splash screen opens once its delay ends.
 */
package com.obmedor.benchmark.android;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
