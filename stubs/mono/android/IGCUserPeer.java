// Stand-in for the .NET app runtime's peer interface of Java objects that it keeps alive.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
