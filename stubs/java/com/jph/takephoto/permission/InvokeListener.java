// Stand-in for TakePhoto's permission.InvokeListener (com.jph.takephoto, not served by any registry): asked before a
// camera or gallery call whether it may run now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
