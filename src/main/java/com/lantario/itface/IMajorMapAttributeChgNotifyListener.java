/*
 * Callback receiving the changed MapAttribute object in one notification.
 */
package com.lantario.itface;

import com.selverix.domain.MapAttribute;

public interface IMajorMapAttributeChgNotifyListener {
    void MajorMapAttributeChgNotify(MapAttribute attribute);
}
