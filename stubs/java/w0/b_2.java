package w0;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Stands for ButterKnife's DebouncingOnClickListener.
public abstract class b_2 extends DebouncingOnClickListener {
  public abstract void b(View v);

  @Override
  public void doClick(View v) {
    b(v);
  }
}
