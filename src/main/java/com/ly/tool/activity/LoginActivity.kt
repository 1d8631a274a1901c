/*
 * Collects a user name and password and sends them to the view model as a login or a registration,
 * closing the screen once loginResult reports success and showing the server's message otherwise.
 */
package com.ly.tool.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.ly.tool.base.BaseActivity
import com.ly.tool.databinding.ActivityLoginBinding
import com.ly.tool.ext.showToast
import com.ly.tool.viewmodel.LoginViewModel

/**
 * 账号登录与注册；成功后关闭
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    private val viewModel: LoginViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("登录")
        binding.btnLogin.setOnClickListener { submit(false) }
        binding.btnRegister.setOnClickListener { submit(true) }
    }

    private fun submit(register: Boolean) {
        // Only the name is trimmed; the password is sent exactly as typed, spaces included.
        val name = binding.etUserName.text.toString().trim()
        val password = binding.etPassword.text.toString()
        // Checks stop at the first problem, so an empty name is reported even when the password is
        // empty too.
        when {
            name.isEmpty() -> showToast("请输入用户名")
            password.isEmpty() -> showToast("请输入密码")
            register -> viewModel.register(name, password)
            else -> viewModel.login(name, password, true)
        }
    }

    override fun createObserver() {
        useRequest(viewModel)
        viewModel.loginResult().observe(this) { response ->
            if (response.success()) {
                showToast("登录成功")
                finish()
            } else {
                showToast(response.msg)
            }
        }
    }
}
