package h5;

import androidx.appcompat.app.AppCompatActivity;

// Stands for the app's base activity.
public class a_2 extends AppCompatActivity {
}
