/*
 * Reply of the award end request; it adds nothing to the code and message of BaseEntity.
 */
package com.commonlib.entity.ad;

import com.commonlib.entity.BaseEntity;

public class KsVideoAwardEntity extends BaseEntity {
}
