/*
 * Provides ControllerNode instances for dependency injection; the factory holds no state, so
 * create() returns one shared factory while get() and newControllerNode build a new node on each
 * call.
 */
package com.quavador.dev.assistant.service.music;

import dagger.internal.Factory;

public final class ControllerNode_Factory implements Factory<ControllerNode> {
  private static final ControllerNode_Factory INSTANCE = new ControllerNode_Factory();

  @Override
  public ControllerNode get() {
    return provideInstance();
  }

  public static ControllerNode provideInstance() {
    return new ControllerNode();
  }

  public static ControllerNode_Factory create() {
    return INSTANCE;
  }

  public static ControllerNode newControllerNode() {
    return new ControllerNode();
  }
}
