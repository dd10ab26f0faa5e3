/*
 * Names five feature areas as enum constants, one of them General.
 */
package app.error;

public enum FeatureArea {
    Conversations, Messages, Trigger, KnowledgeBase, General
}
