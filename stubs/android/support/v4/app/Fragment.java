/*
 * Stand-in for the support library's Fragment, which no registry here serves: arouter-api tests
 * its FRAGMENT routes against this class. The app's fragments are androidx ones, so none is one.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
  /**
   * Drops args here; the library class keeps them for getArguments.
   */
  public void setArguments(Bundle args) {
  }
}
