package com.quavador.kernel;

import com.quavador.ailog.AILog;

/**
 * Base of the codec kernels (Speex, Opus): the handle of the native engine and the check that it
 * exists. AbsKernel, the base of the engine kernels, extends it and shares the handle.
 */
public abstract class Abs {
    /**
     * Zero means no native engine exists, and checkCore fails on it.
     */
    protected long mEngineId = 0;

    protected boolean checkCore(String methodName) {
        if (mEngineId == 0) {
            AILog.e(getClass().getSimpleName(), "core is null when call " + methodName);
            return false;
        }
        return true;
    }
}
