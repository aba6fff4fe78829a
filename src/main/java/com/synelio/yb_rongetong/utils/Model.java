/*
 * Eagerly created singleton that holds a Context set by init and a cached thread pool shared for
 * background work; the pool reuses idle threads and grows as needed.
 */
package com.synelio.yb_rongetong.utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Model {

    private static Model model = new Model();
    private Context mContext;

    /*全局线程池*/
    private ExecutorService globalThreadPool = Executors.newCachedThreadPool();
    
    private Model() {

    }

    public static Model getInstance() {
        return model;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public ExecutorService getGlobalThreadPool(){
        return globalThreadPool;
    }
    
}
