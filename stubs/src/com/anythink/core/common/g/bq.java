// Stand-in for TopOn (AnyThink) SDK: com.anythink.core.common.g.bq, the unit group info an AdMob
// network adapter holds (the app reads its price by reflection). No AdMob unit group exists here.
package com.anythink.core.common.g;

public class bq {
}
