/*
 * Function on a UserPower that disregards the value and fires onSuccess2 on the callback.
 */
package pay

import com.obmeren.ms.network.entity.resp.UserPower

/**
 * 拿到用户权益后通知回调成功
 */
class RefreshOnPowerCallback(private  val callback: PayUtil.PayCallback) : ( UserPower)->Unit {

    override fun invoke(userPower: UserPower) {
        callback.onSuccess2()
    }
}
