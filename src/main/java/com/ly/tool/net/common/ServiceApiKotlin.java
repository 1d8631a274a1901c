/*
 * Declares the Retrofit service for the backend's configuration, product, order, user and feedback
 * endpoints, each posting its argument as the request body. Every method has the Java shape of a
 * Kotlin suspend function, a trailing Continuation and an Object return, so Kotlin callers use
 * them as coroutine calls. Replies arrive either as a bare ApiResponse (register, addFeedback,
 * deleteUserBySelf) or as a DataResponse wrapping a payload. login, register and registerLogin all
 * send RegisterUserDto, but only login and registerLogin return a LoginVO, while configs and
 * userFeatures send a plain BaseDto.
 */
package com.ly.tool.net.common;

import com.ly.tool.net.ApiResponse;
import com.ly.tool.net.BaseDto;
import com.ly.tool.net.DataResponse;
import com.ly.tool.net.common.dto.AddFeedbackDto;
import com.ly.tool.net.common.dto.ConfirmOrderDto;
import com.ly.tool.net.common.dto.DeleteUserBySelfDto;
import com.ly.tool.net.common.dto.OrderStatusDto;
import com.ly.tool.net.common.dto.ProductListDto;
import com.ly.tool.net.common.dto.RegisterUserDto;
import com.ly.tool.net.common.vo.ConfirmOrderVO;
import com.ly.tool.net.common.vo.LoginVO;
import com.ly.tool.net.common.vo.OrderVO;
import com.ly.tool.net.common.vo.ProductVO;
import com.ly.tool.net.common.vo.UserFeatureVO;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each Object return holds either the finished result or the coroutine suspension marker, so the
 * methods are meant to be awaited from Kotlin rather than called directly from Java.
 */
public interface ServiceApiKotlin {


    /**
     * 运营配置项
     */
    @POST("/xly/webcloud/config/configs")
    Object configs(@Body BaseDto baseDto, Continuation<? super DataResponse<Map<String, String>>> cont);


    /**
     * 产品列表
     */
    @POST("/xly/webcloud/product/list")
    Object productList(@Body ProductListDto productListDto, Continuation<? super DataResponse<List<ProductVO>>> cont);


    /**
     * 创建订单
     */
    @POST("/xly/webcloud/order/confirm_order")
    Object confirmOrder(@Body ConfirmOrderDto confirmOrderDto, Continuation<? super DataResponse<ConfirmOrderVO>> cont);

    /**
     * 查询订单支付状态
     */
    @POST("/xly/webcloud/order/order_status")
    Object orderStatus(@Body OrderStatusDto orderStatusDto, Continuation<? super DataResponse<OrderVO>> cont);


    /**
     * 注册用户登录信息
     */
    @POST("/xly/webcloud/user/register_login")
    Object registerLogin(@Body RegisterUserDto registerUserDto, Continuation<? super DataResponse<LoginVO>> cont);


    /**
     * 用户登录信息
     */
    @POST("/xly/webcloud/user/login")
    Object login(@Body RegisterUserDto registerUserDto, Continuation<? super DataResponse<LoginVO>> cont);


    /**
     * 注册用户信息
     */
    @POST("/xly/webcloud/user/register")
    Object register(@Body RegisterUserDto registerUserDto, Continuation<? super ApiResponse> cont);


    /**
     * 获取用户特征信息
     */
    @POST("/xly/webcloud/user/user_features")
    Object userFeatures(@Body BaseDto baseDto, Continuation<? super DataResponse<List<UserFeatureVO>>> cont);


    /**
     * 保存用户反馈数据
     */
    @POST("/xly/webcloud/feedback/addfeedback")
    Object addFeedback(@Body AddFeedbackDto addFeedbackDto, Continuation<? super ApiResponse> cont);


    /**
     * 申请注销系统用户
     */
    @POST("/xly/webcloud/user/delete_user_by_self")
    Object deleteUserBySelf(@Body DeleteUserBySelfDto deleteUserBySelfDto, Continuation<? super ApiResponse> cont);

}
