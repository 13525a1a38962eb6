package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's plain screens (notification trampoline, settings, tab login): an
 * AppCompatActivity that takes the app theme from the manifest.
 */
public class ThemedActivity extends AppCompatActivity {
}
