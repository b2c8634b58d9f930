/*
 * Sets up an empty, shared registry map when the class loads, and formats this process's user and
 * process ids into a label string.
 */
package diagnostics;

import android.os.Process;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class ProcessDiagnostics {
  /**
   * Raw-typed and publicly reachable, so any caller can add entries of any type.
   */
  public static final HashMap registry;

  // Values built here other than the registry are not kept.
  static {
    new HashSet(Arrays.asList(new String[]{"app_update", "review"}));
    new HashSet(Arrays.asList(new String[]{"native", "unity"}));
    registry = new HashMap();
    int uid = Process.myUid();
    int pid = Process.myPid();
    // The capacity 39 is only a sizing hint, and the builder grows past it. For example, uid 10123
    // and pid 4567 give "UID: [10123]  PID: [4567] PlayCoreVersion".
    String info = (new StringBuilder(39)).append("UID: [").append(uid).append("]  PID: [").append(pid).append("] ").toString() + "PlayCoreVersion";
  }
}
