// Stand-in for android.viewbinding.ViewBinding (not served): the interface data binding 9.5.0's ViewDataBinding implements.
package android.viewbinding;

public interface ViewBinding { android.view.View getRoot(); }
