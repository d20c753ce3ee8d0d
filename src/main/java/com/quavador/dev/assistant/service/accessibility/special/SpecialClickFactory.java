/*
 * Maps an app package name to its ISpecialClick: only "com.tencent.mm" is recognized, getting a
 * new WechatSpecialClick on each call, and every other package yields null.
 */
package com.quavador.dev.assistant.service.accessibility.special;

public class SpecialClickFactory
{
    public ISpecialClick getInstance(String pkgName)
    {

        switch (pkgName)
        {
            case "com.tencent.mm":
                return new WechatSpecialClick();
        }

        return null;
    }


}
