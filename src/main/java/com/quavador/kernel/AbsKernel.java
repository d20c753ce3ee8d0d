/*
 * Base for engine kernels: it declares the lifecycle and data-feeding operations that subclasses
 * implement, and gives them guards that check whether a native engine exists and start has run.
 */
package com.quavador.kernel;

import com.quavador.ailog.AILog;

public abstract class AbsKernel extends Abs {
    /**
     * The negative constants are shared error codes for subclasses to return.
     */
    protected static final int ERROR_SO=-1;
    protected static final int ERROR_CORE=-2;
    protected static final int ERROR_START=-3;
    protected static boolean mLoadSoOk;
    protected static final int ERROR_DATA=-4;
    protected boolean mIsStarted = false;

    protected boolean checkCore(String tag,String methodName){
        // mEngineId is inherited from Abs; zero means no engine has been created.
        if(mEngineId == 0){
            AILog.e(tag,"core is null when call "+methodName);
            return false;
        }
        return true;
    }
    protected boolean checkStart(String tag,String methodName){
        // This only logs; callers use the returned flag to bail out.
        if(!mIsStarted){
            AILog.e(tag,"must call realStart before call "+methodName);
        }
        return mIsStarted;
    }
    public abstract boolean start(String userData);
    public abstract int stop();
    public abstract int cancel();
    public abstract int release();
    public abstract int set(String params);
    public abstract int feed(int taskId,byte[] dat,int size);
}
