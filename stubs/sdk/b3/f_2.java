// Stand-in for an outside type (b3.f_2) that can't be had here: the result of SnapshotCoordinator.waitForClosed's task; nothing reads it.
package b3;

public class f_2 {
}
