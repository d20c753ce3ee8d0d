package com.quavador.dca.resource.bean.comm;

import java.io.Serializable;

/**
 * The resource type an Album carries; it travels with the album when that is serialized.
 */
public class ResCommType implements Serializable {
}
