/*
 * Empty serializable type with no fields or behavior of its own.
 */
package com.quavador.dca.resource.bean.news;

import java.io.Serializable;

public class NewsResult implements Serializable {
}
