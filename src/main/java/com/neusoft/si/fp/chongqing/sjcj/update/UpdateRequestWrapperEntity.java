/*
 * Request body that nests the update query parameters under a single params field for the
 * version-check POST.
 */
package com.neusoft.si.fp.chongqing.sjcj.update;

import com.neusoft.si.function.update.data.FupinUpdateResBean;

import java.io.Serializable;

public class UpdateRequestWrapperEntity implements Serializable{
    private FupinUpdateResBean params;

    public FupinUpdateResBean getParams() {
        return params;
    }

    public void setParams(FupinUpdateResBean params) {
        this.params = params;
    }
}
