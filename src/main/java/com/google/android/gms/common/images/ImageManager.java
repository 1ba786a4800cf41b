/*
 * A final class that only holds fields: a context, a handler, an executor, three raw maps and two
 * static members shared by every instance.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.b.p;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager
{

    b_2 f;
    Context c;
    ExecutorService e;
    Handler d;
    p g;
    Map h;
    Map i;
    static final Object a = new Object();
    /**
     * Being static, this one raw set with no element type is shared across all instances.
     */
    static HashSet b = new HashSet();
    Map j;

}
