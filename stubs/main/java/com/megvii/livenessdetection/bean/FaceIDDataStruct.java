// Stand-in for the Megvii liveness SDK's result (com.megvii.livenessdetection, not served by any registry): a digest and the frames.
package com.megvii.livenessdetection.bean;

import java.util.Map;

public class FaceIDDataStruct {
    public String delta;
    public Map<String, byte[]> images;
}
