// Stand-in for androidx.savedstate's SavedStateRegistry: only the type; nothing calls a member.
package viewtree;

public final class SavedStateRegistry {
}
