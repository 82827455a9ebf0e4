package com.soltatia.doctor.app.nim.action

import kotlinx.coroutines.CoroutineScope

/**
 * 在给定协程作用域中执行传入的挂起代码块。
 */
internal class PrescriptionActionLaunchUIClosure(
    private val block: suspend CoroutineScope.() -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke(scope)
    }
}
