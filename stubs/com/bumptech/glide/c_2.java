// Stand-in for a shrunk task helper: a task completed with a value.
package com.bumptech.glide;

import tasks.PendingTask;

public final class c_2 {
    public static PendingTask x(Object value) { return new PendingTask(value, null); }
}
