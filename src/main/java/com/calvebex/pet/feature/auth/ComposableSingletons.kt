/*
 * Holds the auth screens' fixed composable slot contents as vals on one object, so every caller
 * that uses a given slot gets the same lambda instance. The lambdas keep no state and take no
 * parameters; only the text, colours and icons they render differ.
 */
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
import androidx.compose.ui.text.font.FontWeight

/**
 * 登录与注册页面的显式 Composable Lambda 单例。
 */
internal object ComposableSingletons {
    /**
     * The RowScope receiver means this can only be passed to a slot that supplies RowScope; it
     * draws bold text in the theme's primary colour.
     */
    val skipLoginLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "先逛逛，稍后登录",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
        }

    val phoneLabel: @Composable () -> Unit =
        {
            Text("手机号")
        }

    /**
     * The hint names 11 digits, but nothing here checks the input's length.
     */
    val phonePlaceholder: @Composable () -> Unit =
        {
            Text("请输入 11 位手机号")
        }

    /**
     * A null contentDescription makes accessibility services skip this icon as decorative.
     */
    val phoneIcon: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Outlined.Phone, contentDescription = null)
        }

    /**
     * Unlike the decorative icons, this one has a description, so it is announced as a back
     * action.
     */
    val backIcon: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "返回")
        }

    /**
     * Draws nothing, for a slot that must get a non-null lambda.
     */
    val emptyContent: @Composable () -> Unit =
        {
        }

    val passwordIcon: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Outlined.Lock, contentDescription = null)
        }
}
