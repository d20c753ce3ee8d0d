/*
 * Dagger factory for DialogWakeupNode that does no caching. The shared INSTANCE returned by
 * create() builds a new node on every get(), and each static helper also constructs a new node.
 */
package com.quavador.dev.assistant.service.dialog;

import dagger.internal.Factory;

public final class DialogWakeupNode_Factory implements Factory<DialogWakeupNode> {
  private static final DialogWakeupNode_Factory INSTANCE = new DialogWakeupNode_Factory();

  @Override
  public DialogWakeupNode get() {
    return provideInstance();
  }

  public static DialogWakeupNode provideInstance() {
    return new DialogWakeupNode();
  }

  public static DialogWakeupNode_Factory create() {
    return INSTANCE;
  }

  public static DialogWakeupNode newDialogWakeupNode() {
    return new DialogWakeupNode();
  }
}
