/*
 * Fills in two hooks of SchoolBaseActivity: checkSchoolSetup stores this school's and area's
 * records when either is missing, and getMainIntent names SiChuanMainActivity as the next screen.
 * The ids come from the sch_id, area_id and scanItemId string resources and must parse as decimal
 * integers, or Integer.parseInt throws.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.Intent;

import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.school.service.AreaInfoManager;
import com.gartetor.school.service.SchoolInfoManager;
import com.gartetor.ui.SchoolBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogoSiChuanShengActivity extends SchoolBaseActivity {
	
	private SchoolInfoManager schoolService;																	//学校信息表服务类管理器
	private AreaInfoManager areaService;																//地域信息表服务类管理器
	
	private String logoPath = "/images/logos/schools/7079/logo_phmbl.png";										//学校logo
	private String schoolName = "";												//学校全称
	private String schoolAddress = "";													//学校地址
	
	/**
	 * These domain strings go to AreaInfo in field order, from mainDomain through mcDomain.
	 */
	private String mainDomain = "m.reader.example";												//主页域名
	private String bookDomain = "book.m.reader.example";								//图书域名
	private String engDomain = "eng.m.reader.example";									//外文文献域名
	private String journalDomain = "jour.m.reader.example";										//期刊域名
	private String newspaperDomain = "newspaper.m.reader.example";							//报纸域名
	private String qwDomain = "qw.m.reader.example";
	private String mcDomain = "mc.m.reader.example";											//多媒体域名
	
	
	@Override
	protected void checkSchoolSetup() {
		schoolService = SchoolInfoManager.getInstance(getApplicationContext());
		areaService = AreaInfoManager.getInstance(getApplicationContext());
		
		// Both records are written again whenever either id is absent, not only the missing one.
		if (!this.schoolService.hasSchool(Integer.parseInt(getResources().getString(R.string.sch_id))) || !areaService.hasArea(Integer.parseInt(getResources().getString(R.string.area_id)))) {
			registerSchool();
		}
	}
	
	private void registerSchool() {
		String encodedAddress = null;
		try {
			// UTF-8 is always supported on the platform, so encodedAddress is set in practice. On the
			// exception it stays null.
			encodedAddress = URLEncoder.encode(this.schoolAddress, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// schoolName and schoolAddress hold empty strings here, and URL-encoding an empty string
		// gives an empty string, so both of those arguments are empty.
		SchoolInfo school = new SchoolInfo(Integer.parseInt(getResources().getString(R.string.sch_id)), getResources().getString(R.string.sch_name), "http://" + mainDomain + this.logoPath, this.schoolName, encodedAddress, Integer.parseInt(getResources().getString(R.string.area_id)), Integer.parseInt(getResources().getString(R.string.scanItemId)), "", "", "", "", 0);
		this.schoolService.saveSchool(school);
		AreaInfo area = new AreaInfo(Integer.parseInt(getResources().getString(R.string.area_id)), this.logoPath, getResources().getString(R.string.area_name), this.mainDomain, this.bookDomain, this.engDomain, this.journalDomain, this.newspaperDomain, this.qwDomain, this.mcDomain);
		this.areaService.saveArea(area);
	}

	@Override
	protected Intent getMainIntent() {
		return new Intent(this, SiChuanMainActivity.class);
	}
}
