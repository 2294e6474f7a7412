package com.calvebex.pet.feature.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight

/**
 * 登录与注册页面的显式 Composable Lambda 单例。
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object ComposableSingletons {
    // A plain lambda: a ComposableLambda fails Kotlin's checked cast to a function of arity 3.
    val lambda1749694134: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "先逛逛，稍后登录",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
        }

    val lambda196493929: @Composable () -> Unit =
        composableLambdaInstance(
            key = -196493929,
            tracked = false,
        ) @Composable {
            Text("手机号")
        } as @Composable () -> Unit

    val lambda350266984: @Composable () -> Unit =
        composableLambdaInstance(
            key = -350266984,
            tracked = false,
        ) @Composable {
            Text("请输入 11 位手机号")
        } as @Composable () -> Unit

    val lambda504040039: @Composable () -> Unit =
        composableLambdaInstance(
            key = -504040039,
            tracked = false,
        ) @Composable {
            Icon(imageVector = Icons.Outlined.Phone, contentDescription = null)
        } as @Composable () -> Unit

    val lambda1137813934: @Composable () -> Unit =
        composableLambdaInstance(
            key = 1137813934,
            tracked = false,
        ) @Composable {
            Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "返回")
        } as @Composable () -> Unit

    val lambda1386708558: @Composable () -> Unit =
        composableLambdaInstance(
            key = 1386708558,
            tracked = false,
        ) @Composable {
        } as @Composable () -> Unit

    val lambda1862034068: @Composable () -> Unit =
        composableLambdaInstance(
            key = 1862034068,
            tracked = false,
        ) @Composable {
            Icon(imageVector = Icons.Outlined.Lock, contentDescription = null)
        } as @Composable () -> Unit
}
